/*
 * Stand-in for the native profile library libwizard.so behind
 * com.ibm.storage.configuration.ProfileAccess (JNI). It keeps one profile in memory per
 * ProfileAccess object: sections (name and instance id) of named parameters (instance id and a
 * list of values). It reads and writes the profile text that 114's FlowLogic and InstanceType
 * read as well:
 *
 *   >>> SECTION [INSTANCE_ID]
 *   KEY value "value with blanks" ...
 *   <<<
 *
 * Lines starting with '#' and lines outside a section are skipped. A key given more than once in
 * a section is a multi-instance parameter (instance ids "0", "1", ...; multiplicity -1); a key
 * given once has the empty instance id (multiplicity 1). The library has no parameter
 * descriptions: every parameter is of type string without options, help, prompt or defaults;
 * it holds message texts only for the welcome window, global settings, common dialogs, the
 * migration tool and the profile save errors.
 * Passwords are kept in the password file that the Java side names, one "key<TAB>password" line
 * per key (mode 0600); "auto" for the ACSD section stores a generated password.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <ctype.h>
#include <sys/stat.h>

typedef struct {
	char *name;
	char *inst;
	char **vals;
	int nvals;
} Param;

typedef struct {
	char *name;
	char *id;
	Param *params;
	int np;
} Section;

typedef struct {
	Section *secs;
	int ns;
} Profile;

typedef struct {
	jweak owner;
	Profile prof;
	Profile backup;
	char *file;
	char *appType;
} State;

static State **states;
static int nstates;

#define PKG "com/ibm/storage/configuration/"
#define EXC_PROFILE PKG "exceptions/ProfileException"
#define EXC_VALIDATION PKG "exceptions/ProfileValidationException"

/* ---------- memory model ---------- */

static char *dup(const char *s)
{
	return strdup(s ? s : "");
}

static void freeParam(Param *p)
{
	free(p->name);
	free(p->inst);
	for (int i = 0; i < p->nvals; i++)
		free(p->vals[i]);
	free(p->vals);
}

static void freeSection(Section *s)
{
	for (int i = 0; i < s->np; i++)
		freeParam(&s->params[i]);
	free(s->params);
	free(s->name);
	free(s->id);
}

static void freeProfile(Profile *p)
{
	for (int i = 0; i < p->ns; i++)
		freeSection(&p->secs[i]);
	free(p->secs);
	p->secs = NULL;
	p->ns = 0;
}

static void copySection(Section *to, const Section *from)
{
	to->name = dup(from->name);
	to->id = dup(from->id);
	to->np = from->np;
	to->params = calloc(from->np ? from->np : 1, sizeof(Param));
	for (int i = 0; i < from->np; i++) {
		Param *d = &to->params[i];
		const Param *s = &from->params[i];
		d->name = dup(s->name);
		d->inst = dup(s->inst);
		d->nvals = s->nvals;
		d->vals = calloc(s->nvals ? s->nvals : 1, sizeof(char *));
		for (int j = 0; j < s->nvals; j++)
			d->vals[j] = dup(s->vals[j]);
	}
}

static void copyProfile(Profile *to, const Profile *from)
{
	freeProfile(to);
	to->ns = from->ns;
	to->secs = calloc(from->ns ? from->ns : 1, sizeof(Section));
	for (int i = 0; i < from->ns; i++)
		copySection(&to->secs[i], &from->secs[i]);
}

static Section *findSection(Profile *p, const char *name, const char *id)
{
	for (int i = 0; i < p->ns; i++)
		if (!strcasecmp(p->secs[i].name, name) && !strcasecmp(p->secs[i].id, id ? id : ""))
			return &p->secs[i];
	return NULL;
}

static Section *addSectionTo(Profile *p, const char *name, const char *id)
{
	p->secs = realloc(p->secs, (p->ns + 1) * sizeof(Section));
	Section *s = &p->secs[p->ns++];
	memset(s, 0, sizeof(*s));
	s->name = dup(name);
	s->id = dup(id);
	return s;
}

static Param *findParam(Section *s, const char *name, const char *inst)
{
	for (int i = 0; i < s->np; i++)
		if (!strcasecmp(s->params[i].name, name) && !strcmp(s->params[i].inst, inst ? inst : ""))
			return &s->params[i];
	return NULL;
}

static void setValues(Param *p, char **vals, int n)
{
	for (int i = 0; i < p->nvals; i++)
		free(p->vals[i]);
	free(p->vals);
	p->vals = vals;
	p->nvals = n;
}

static Param *appendParam(Section *s, const char *name, const char *inst)
{
	s->params = realloc(s->params, (s->np + 1) * sizeof(Param));
	Param *p = &s->params[s->np++];
	memset(p, 0, sizeof(*p));
	p->name = dup(name);
	p->inst = dup(inst);
	return p;
}

/* Adds a further instance of the key: a single instance becomes "0", the new one gets the next number. */
static Param *addInstance(Section *s, const char *name)
{
	int next = 0;
	for (int i = 0; i < s->np; i++) {
		Param *p = &s->params[i];
		if (strcasecmp(p->name, name))
			continue;
		if (!*p->inst) {
			free(p->inst);
			p->inst = dup("0");
		}
		int n = atoi(p->inst);
		if (n >= next)
			next = n + 1;
	}
	char id[16];
	snprintf(id, sizeof(id), "%d", next);
	return appendParam(s, name, id);
}

/* ---------- profile text ---------- */

/* Splits a line into blank-separated tokens; double quotes keep blanks inside a token. */
static int tokenize(char *line, char ***out)
{
	char **toks = NULL;
	int n = 0;
	char *c = line;
	while (*c) {
		while (isspace((unsigned char)*c))
			c++;
		if (!*c)
			break;
		char *start;
		if (*c == '"') {
			start = ++c;
			while (*c && *c != '"')
				c++;
		} else {
			start = c;
			while (*c && !isspace((unsigned char)*c))
				c++;
		}
		char save = *c;
		*c = 0;
		toks = realloc(toks, (n + 1) * sizeof(char *));
		toks[n++] = strdup(start);
		if (save)
			c++;
	}
	*out = toks;
	return n;
}

static int loadFile(Profile *p, const char *path)
{
	FILE *f = fopen(path, "r");
	if (!f)
		return -1;
	char line[8192];
	Section *cur = NULL;
	while (fgets(line, sizeof(line), f)) {
		char **t;
		int n = tokenize(line, &t);
		if (n > 0 && t[0][0] != '#') {
			if (!strncmp(t[0], ">>>", 3)) {
				/* ">>> NAME ID" and ">>>NAME ID" */
				int k = t[0][3] ? 0 : 1;
				const char *name = k ? (n > 1 ? t[1] : "") : t[0] + 3;
				const char *id = n > k + 1 ? t[k + 1] : "";
				/* the section pointer stays valid until the next section is added */
				cur = findSection(p, name, id);
				if (!cur)
					cur = addSectionTo(p, name, id);
			} else if (!strncmp(t[0], "<<<", 3)) {
				cur = NULL;
			} else if (cur) {
				int exists = 0;
				for (int i = 0; i < cur->np; i++)
					if (!strcasecmp(cur->params[i].name, t[0]))
						exists = 1;
				Param *par = exists ? addInstance(cur, t[0]) : appendParam(cur, t[0], "");
				char **vals = calloc(n, sizeof(char *));
				for (int i = 1; i < n; i++)
					vals[i - 1] = t[i];
				setValues(par, vals, n - 1);
				free(t[0]);
				free(t);
				continue;
			}
		}
		for (int i = 0; i < n; i++)
			free(t[i]);
		free(t);
	}
	fclose(f);
	return 0;
}

static int saveFile(Profile *p, const char *path)
{
	FILE *f = fopen(path, "w");
	if (!f)
		return -1;
	for (int i = 0; i < p->ns; i++) {
		Section *s = &p->secs[i];
		fprintf(f, ">>> %s%s%s\n", s->name, *s->id ? " " : "", s->id);
		for (int j = 0; j < s->np; j++) {
			Param *par = &s->params[j];
			fputs(par->name, f);
			for (int k = 0; k < par->nvals; k++)
				fprintf(f, strchr(par->vals[k], ' ') ? " \"%s\"" : " %s", par->vals[k]);
			fputc('\n', f);
		}
		fputs("<<<\n\n", f);
	}
	return fclose(f);
}

/* ---------- JNI helpers ---------- */

static State *state(JNIEnv *env, jobject self)
{
	for (int i = 0; i < nstates; i++)
		if ((*env)->IsSameObject(env, states[i]->owner, self))
			return states[i];
	/* reuse the slot of a ProfileAccess that is gone */
	for (int i = 0; i < nstates; i++)
		if ((*env)->IsSameObject(env, states[i]->owner, NULL)) {
			State *s = states[i];
			(*env)->DeleteWeakGlobalRef(env, s->owner);
			freeProfile(&s->prof);
			freeProfile(&s->backup);
			free(s->file);
			free(s->appType);
			memset(s, 0, sizeof(*s));
			s->owner = (*env)->NewWeakGlobalRef(env, self);
			return s;
		}
	states = realloc(states, (nstates + 1) * sizeof(State *));
	State *s = calloc(1, sizeof(State));
	s->owner = (*env)->NewWeakGlobalRef(env, self);
	states[nstates++] = s;
	return s;
}

static char *cstr(JNIEnv *env, jstring js)
{
	if (!js)
		return NULL;
	const char *c = (*env)->GetStringUTFChars(env, js, NULL);
	char *r = strdup(c);
	(*env)->ReleaseStringUTFChars(env, js, c);
	return r;
}

static void throwEx(JNIEnv *env, const char *cls, const char *fmt, const char *a, const char *b)
{
	char msg[1024];
	snprintf(msg, sizeof(msg), fmt, a ? a : "", b ? b : "");
	jclass c = (*env)->FindClass(env, cls);
	if (c)
		(*env)->ThrowNew(env, c, msg);
}

static char *elemString(JNIEnv *env, jobject elem, const char *getter)
{
	jclass c = (*env)->GetObjectClass(env, elem);
	jmethodID m = (*env)->GetMethodID(env, c, getter, "()Ljava/lang/String;");
	return cstr(env, (jstring)(*env)->CallObjectMethod(env, elem, m));
}

static jobject elemParent(JNIEnv *env, jobject elem)
{
	jclass c = (*env)->GetObjectClass(env, elem);
	jmethodID m = (*env)->GetMethodID(env, c, "getParent", "()L" PKG "profile/ProfileElement;");
	return (*env)->CallObjectMethod(env, elem, m);
}

/* The section that a section element names, or the section holding a parameter element. */
static Section *sectionOf(JNIEnv *env, State *st, jobject elem, int isParam)
{
	if (!elem)
		return NULL;
	jobject sec = isParam ? elemParent(env, elem) : elem;
	if (!sec)
		return NULL;
	char *name = elemString(env, sec, "getName");
	char *id = elemString(env, sec, "getInstanceID");
	Section *s = name ? findSection(&st->prof, name, id) : NULL;
	free(name);
	free(id);
	return s;
}

static Param *paramOf(JNIEnv *env, State *st, jobject elem, Section **secOut)
{
	Section *s = sectionOf(env, st, elem, 1);
	if (secOut)
		*secOut = s;
	if (!s)
		return NULL;
	char *name = elemString(env, elem, "getName");
	char *inst = elemString(env, elem, "getInstanceID");
	Param *p = name ? findParam(s, name, inst) : NULL;
	free(name);
	free(inst);
	return p;
}

static jobject newList(JNIEnv *env)
{
	jclass c = (*env)->FindClass(env, "java/util/ArrayList");
	return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
}

static void listAdd(JNIEnv *env, jobject list, jobject o)
{
	jclass c = (*env)->FindClass(env, "java/util/List");
	(*env)->CallBooleanMethod(env, list, (*env)->GetMethodID(env, c, "add", "(Ljava/lang/Object;)Z"), o);
}

/* Copies a java.util.List<String> into a C array; returns its length. */
static int fromList(JNIEnv *env, jobject list, char ***out)
{
	*out = NULL;
	if (!list)
		return 0;
	jclass c = (*env)->FindClass(env, "java/util/List");
	jint n = (*env)->CallIntMethod(env, list, (*env)->GetMethodID(env, c, "size", "()I"));
	jmethodID get = (*env)->GetMethodID(env, c, "get", "(I)Ljava/lang/Object;");
	char **vals = calloc(n ? n : 1, sizeof(char *));
	for (int i = 0; i < n; i++) {
		char *v = cstr(env, (jstring)(*env)->CallObjectMethod(env, list, get, i));
		vals[i] = v ? v : dup("");
	}
	*out = vals;
	return n;
}

static jobject enumValue(JNIEnv *env, const char *cls, const char *name)
{
	jclass c = (*env)->FindClass(env, cls);
	char sig[256];
	snprintf(sig, sizeof(sig), "L%s;", cls);
	return (*env)->GetStaticObjectField(env, c, (*env)->GetStaticFieldID(env, c, name, sig));
}

static jobject details(JNIEnv *env, Section *s, Param *p)
{
	int multi = 0;
	for (int i = 0; i < s->np; i++)
		if (!strcasecmp(s->params[i].name, p->name) && *s->params[i].inst)
			multi = 1;
	jclass dc = (*env)->FindClass(env, PKG "profile/ParameterDescriptor");
	jmethodID dinit = (*env)->GetMethodID(env, dc, "<init>",
			"(Ljava/lang/String;L" PKG "profile/ParameterDescriptor$Type;[Ljava/lang/String;IZ)V");
	jobjectArray options = (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/lang/String"), NULL);
	jobject desc = (*env)->NewObject(env, dc, dinit, (*env)->NewStringUTF(env, p->name),
			enumValue(env, PKG "profile/ParameterDescriptor$Type", "string"), options, multi ? -1 : 1, JNI_FALSE);

	jclass pc = (*env)->FindClass(env, PKG "profile/ProfileParameterDetails");
	jobject d = (*env)->NewObject(env, pc,
			(*env)->GetMethodID(env, pc, "<init>", "(L" PKG "profile/ParameterDescriptor;)V"), desc);
	(*env)->CallVoidMethod(env, d, (*env)->GetMethodID(env, pc, "setType", "(L" PKG "profile/ProfileParameterDetails$ParameterType;)V"),
			enumValue(env, PKG "profile/ProfileParameterDetails$ParameterType", "optional"));
	jobject vals = newList(env);
	for (int i = 0; i < p->nvals; i++)
		listAdd(env, vals, (*env)->NewStringUTF(env, p->vals[i]));
	(*env)->CallVoidMethod(env, d, (*env)->GetMethodID(env, pc, "setValue", "(Ljava/util/List;)V"), vals);
	(*env)->CallVoidMethod(env, d, (*env)->GetMethodID(env, pc, "setValueIsUserDefined", "(Z)V"), JNI_TRUE);
	(*env)->CallVoidMethod(env, d, (*env)->GetMethodID(env, pc, "setInstanceID", "(Ljava/lang/String;)V"),
			(*env)->NewStringUTF(env, p->inst));
	return d;
}

static void loadInto(JNIEnv *env, State *st, const char *path, int mustExist)
{
	Profile p = { 0 };
	if (loadFile(&p, path) != 0) {
		if (mustExist)
			throwEx(env, EXC_PROFILE, "Cannot read profile %s", path, NULL);
		return;
	}
	freeProfile(&st->prof);
	st->prof = p;
	free(st->file);
	st->file = dup(path);
}

/* ---------- password file ---------- */

static char *lookupPassword(const char *file, const char *key)
{
	FILE *f = fopen(file, "r");
	if (!f)
		return NULL;
	char line[4096];
	char *found = NULL;
	size_t kl = strlen(key);
	while (!found && fgets(line, sizeof(line), f)) {
		line[strcspn(line, "\r\n")] = 0;
		if (!strncmp(line, key, kl) && line[kl] == '\t')
			found = strdup(line + kl + 1);
	}
	fclose(f);
	return found;
}

static int storePassword(const char *file, const char *key, const char *password)
{
	char **lines = NULL;
	int n = 0;
	char line[4096];
	size_t kl = strlen(key);
	FILE *f = fopen(file, "r");
	if (f) {
		while (fgets(line, sizeof(line), f)) {
			line[strcspn(line, "\r\n")] = 0;
			if (strncmp(line, key, kl) || line[kl] != '\t') {
				lines = realloc(lines, (n + 1) * sizeof(char *));
				lines[n++] = strdup(line);
			}
		}
		fclose(f);
	}
	f = fopen(file, "w");
	if (f) {
		chmod(file, 0600);
		for (int i = 0; i < n; i++)
			fprintf(f, "%s\n", lines[i]);
		fprintf(f, "%s\t%s\n", key, password);
	}
	for (int i = 0; i < n; i++)
		free(lines[i]);
	free(lines);
	return f ? fclose(f) : -1;
}

static const char *value0(Section *s, const char *name)
{
	Param *p = s ? findParam(s, name, "") : NULL;
	return p && p->nvals ? p->vals[0] : "";
}

/* The key under which a section's password is kept, as the Java side builds it for the lookups. */
static char *passwordKey(Section *s, int remote)
{
	char key[1024];
	if (remote)
		snprintf(key, sizeof(key), "%s@%s", value0(s, "COPYSERVICES_REMOTE_USERNAME"), value0(s, "COPYSERVICES_REMOTE_SERVERNAME"));
	else if (!strcmp(s->name, "ORACLE"))
		snprintf(key, sizeof(key), "%s@%s", value0(s, "CATALOG_DATABASE_USERNAME"), value0(s, "CATALOG_DATABASE_CONNECT_STRING"));
	else if (!*s->id)
		snprintf(key, sizeof(key), "%s", strcmp(s->name, "ACSD") ? s->name : "");
	else
		snprintf(key, sizeof(key), "%s:%s", s->name, s->id);
	return strdup(key);
}

/* ---------- messages ---------- */

/*
 * The texts of the welcome window, global settings, the common dialogs, the migration tool and
 * the profile save errors, worked out from the names of the Java getters (or the REST answers)
 * that ask for them. "${...}" marks a value that the Java side fills in. Any other message id is
 * answered with the id itself.
 */
static const struct {
	const char *id;
	const char *text;
} messages[] = {
	{ "15281", "Keyboard help" },
	{ "15282", "Warning" },
	{ "15283", "Press OK to continue or Cancel to go back." },
	{ "15284", "Error" },
	{ "15285", "Open file" },
	{ "15286", "Open" },
	{ "15287", "Tab and the arrow keys move between fields, Enter selects, Escape goes back." },
	{ "15288", "Manage protected databases" },
	{ "15298", "Select an action and press Enter." },
	{ "15299", "Protect a new database" },
	{ "15300", "Adds the configuration to protect a new database." },
	{ "15301", "Changes or removes the configuration of a protected database." },
	{ "15302", "Clone a new database" },
	{ "15303", "Adds the configuration to clone a new database." },
	{ "15304", "Manage cloned databases" },
	{ "15305", "Changes or removes the configuration of a cloned database." },
	{ "15306", "Manage backup systems" },
	{ "15307", "Adds, changes or removes backup systems." },
	{ "15310", "Main menu" },
	{ "15311", "Snapshot configuration" },
	{ "15312", "Exit" },
	{ "15320", "Back" },
	{ "15329", "Name" },
	{ "15330", "Value" },
	{ "15387", "Daemon start" },
	{ "15388", "Waiting for the daemons to start ..." },
	{ "15389", "The daemons are started." },
	{ "15392", "Global settings" },
	{ "15393", "Changes the settings that apply to all databases." },
	{ "15394", "Global settings" },
	{ "15395", "Cancel" },
	{ "15396", "Save and continue" },
	{ "15397", "Waiting for the daemons to stop ..." },
	{ "15398", "The daemons are stopped." },
	{ "15399", "Start daemons" },
	{ "15400", "Stop daemons" },
	{ "15401", "Instances that can be migrated:" },
	{ "15402", "Select an instance" },
	{ "15403", "Migrate instance" },
	{ "15404", "Migration" },
	{ "15405", "Migrate the selected instance?" },
	{ "15406", "User" },
	{ "15407", "SID" },
	{ "15408", "Path" },
	{ "15409", "User" },
	{ "15410", "SID" },
	{ "15411", "Path" },
	{ "15412", "Instance" },
	{ "15413", "The instance information could not be read." },
	{ "15414", "Press Delete to remove or Cancel to go back." },
	{ "15415", "Migrate the database ${sid} to ${path}?" },
	{ "15416", "Password of section ${section} for ${connect} as user ${user}:" },
	{ "15417", "Password of device class ${section}:" },
	{ "15418", "The password could not be verified." },
	{ "15419", "Verifying the password ..." },
	{ "15420", "Migrating, please wait ..." },
	{ "15421", "The migration is done." },
	{ "15422", "Set the management daemon password" },
	{ "15423", "Password of the management daemon:" },
	{ "15425", "The settings are not valid: " },
	{ "15430", "Delete the remote system?" },
	{ "15477", "The profile could not be saved." },
	{ "15478", "No write permission for " },
	{ "15479", "The directory does not exist: " },
	{ "15480", "The profile path must be absolute:" },
	{ "15453", "Which daemons are started?" },
	{ "15454", "All daemons" },
	{ "15455", "Required daemons only" },
	{ "15456", "No daemons" },
};

/* ---------- native methods ---------- */

#define JNI(ret, name) JNIEXPORT ret JNICALL Java_com_ibm_storage_configuration_ProfileAccess_##name

JNI(void, init__Ljava_lang_String_2ZLjava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2)
(JNIEnv *env, jobject self, jstring lib, jboolean trace, jstring lang, jstring profType, jstring appType, jstring packageFile)
{
	State *st = state(env, self);
	freeProfile(&st->prof);
	free(st->appType);
	st->appType = cstr(env, appType);
	char *file = cstr(env, packageFile);
	if (file) {
		/* a profile not yet written starts empty and is saved under this name */
		loadInto(env, st, file, 0);
		free(st->file);
		st->file = file;
	}
}

JNI(void, init__Ljava_lang_String_2ZLjava_lang_String_2Ljava_lang_String_2ZZ)
(JNIEnv *env, jobject self, jstring lib, jboolean trace, jstring lang, jstring profType, jboolean offload, jboolean cloning)
{
	State *st = state(env, self);
	freeProfile(&st->prof);
}

JNI(void, loadProfile)(JNIEnv *env, jobject self, jstring filename, jstring profType, jboolean asIs)
{
	char *file = cstr(env, filename);
	if (file)
		loadInto(env, state(env, self), file, 1);
	free(file);
}

JNI(void, saveProfile__Ljava_lang_String_2)(JNIEnv *env, jobject self, jstring filename)
{
	State *st = state(env, self);
	char *file = cstr(env, filename);
	/* null saves only the in-memory clone */
	if (file && saveFile(&st->prof, file) != 0)
		throwEx(env, EXC_PROFILE, "Cannot write profile %s", file, NULL);
	free(file);
}

JNI(void, saveProfile__)(JNIEnv *env, jobject self)
{
	State *st = state(env, self);
	if (!st->file || saveFile(&st->prof, st->file) != 0)
		throwEx(env, EXC_PROFILE, "Cannot write profile %s", st->file, NULL);
}

/*
 * Sections and parameters of fromProfile that the profile in memory lacks are added to it and the
 * profile, when it gained any, is written back to its file. The user and client names are not used: nothing is
 * renamed. The returned map names, for the unnamed ORACLE section ("ORACLE") and each
 * DEVICE_CLASS section (its id) of fromProfile, the id of that section in the merged profile.
 */
JNI(jobject, mergeProfiles)(JNIEnv *env, jobject self, jstring fromProfile, jstring userName, jstring newClientName)
{
	State *st = state(env, self);
	char *file = cstr(env, fromProfile);
	Profile from = { 0 };
	if (!file || loadFile(&from, file) != 0) {
		throwEx(env, EXC_PROFILE, "Cannot read profile %s", file, NULL);
		free(file);
		return NULL;
	}
	jclass c = (*env)->FindClass(env, "java/util/HashMap");
	jobject map = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
	jmethodID put = (*env)->GetMethodID(env, c, "put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
	int added = 0;
	for (int i = 0; i < from.ns; i++) {
		Section *fs = &from.secs[i];
		if (!strcmp(fs->name, "DEVICE_CLASS") || (!strcmp(fs->name, "ORACLE") && !*fs->id))
			(*env)->CallObjectMethod(env, map, put, (*env)->NewStringUTF(env, *fs->id ? fs->id : fs->name),
					(*env)->NewStringUTF(env, fs->id));
		Section *s = findSection(&st->prof, fs->name, fs->id);
		if (!s) {
			st->prof.secs = realloc(st->prof.secs, (st->prof.ns + 1) * sizeof(Section));
			copySection(&st->prof.secs[st->prof.ns++], fs);
			added = 1;
			continue;
		}
		for (int j = 0; j < fs->np; j++) {
			Param *fp = &fs->params[j];
			if (!findParam(s, fp->name, fp->inst)) {
				Param *p = appendParam(s, fp->name, fp->inst);
				char **vals = calloc(fp->nvals ? fp->nvals : 1, sizeof(char *));
				for (int k = 0; k < fp->nvals; k++)
					vals[k] = dup(fp->vals[k]);
				setValues(p, vals, fp->nvals);
				added = 1;
			}
		}
	}
	freeProfile(&from);
	if (added && (!st->file || saveFile(&st->prof, st->file) != 0))
		throwEx(env, EXC_PROFILE, "Cannot write profile %s", st->file, NULL);
	free(file);
	return map;
}

JNI(void, initBaseSet)(JNIEnv *env, jobject self, jstring profileName, jstring packageFile)
{
	State *st = state(env, self);
	char *file = cstr(env, profileName);
	freeProfile(&st->prof);
	if (file)
		loadInto(env, st, file, 0);
	free(file);
}

JNI(jobject, getElements)(JNIEnv *env, jobject self, jobject parent)
{
	State *st = state(env, self);
	jobject list = newList(env);
	jclass ec = (*env)->FindClass(env, PKG "profile/ProfileElement");
	if (!parent) {
		jmethodID ctor = (*env)->GetMethodID(env, ec, "<init>", "(Ljava/lang/String;Ljava/lang/String;Z)V");
		for (int i = 0; i < st->prof.ns; i++)
			listAdd(env, list, (*env)->NewObject(env, ec, ctor, (*env)->NewStringUTF(env, st->prof.secs[i].name),
					(*env)->NewStringUTF(env, st->prof.secs[i].id), JNI_TRUE));
		return list;
	}
	Section *s = sectionOf(env, st, parent, 0);
	if (s) {
		jmethodID ctor = (*env)->GetMethodID(env, ec, "<init>",
				"(L" PKG "profile/ProfileElement;Ljava/lang/String;Ljava/lang/String;Z)V");
		for (int i = 0; i < s->np; i++)
			listAdd(env, list, (*env)->NewObject(env, ec, ctor, parent, (*env)->NewStringUTF(env, s->params[i].name),
					(*env)->NewStringUTF(env, s->params[i].inst), JNI_FALSE));
	}
	return list;
}

JNI(jobject, getParameter)(JNIEnv *env, jobject self, jobject elem)
{
	Section *s;
	Param *p = elem ? paramOf(env, state(env, self), elem, &s) : NULL;
	if (!p) {
		char *name = elem ? elemString(env, elem, "getName") : NULL;
		throwEx(env, EXC_VALIDATION, "Parameter %s is not defined in the profile", name, NULL);
		free(name);
		return NULL;
	}
	return details(env, s, p);
}

JNI(void, updateParameter)(JNIEnv *env, jobject self, jobject elem, jobject newValue, jboolean force)
{
	Section *s;
	Param *p = paramOf(env, state(env, self), elem, &s);
	char *name = elemString(env, elem, "getName");
	char *inst = elemString(env, elem, "getInstanceID");
	if (!p && s && (!inst || !*inst))
		p = appendParam(s, name, "");
	if (!p) {
		throwEx(env, EXC_VALIDATION, s ? "Parameter %s instance %s is not defined in the profile"
				: "The section of parameter %s is not defined in the profile", name, inst);
	} else {
		char **vals;
		int n = fromList(env, newValue, &vals);
		setValues(p, vals, n);
	}
	free(name);
	free(inst);
}

JNI(void, validateParameter)(JNIEnv *env, jobject self, jobject elem)
{
	if (!elem || !paramOf(env, state(env, self), elem, NULL)) {
		char *name = elem ? elemString(env, elem, "getName") : NULL;
		throwEx(env, EXC_VALIDATION, "Parameter %s is not defined in the profile", name, NULL);
		free(name);
	}
}

JNI(jstring, addParameterInstance)(JNIEnv *env, jobject self, jobject elem, jobject value)
{
	Section *s = sectionOf(env, state(env, self), elem, 1);
	char *name = elemString(env, elem, "getName");
	jstring id = NULL;
	if (!s) {
		throwEx(env, EXC_PROFILE, "The section of parameter %s is not defined in the profile", name, NULL);
	} else {
		Param *p = addInstance(s, name);
		char **vals;
		int n = fromList(env, value, &vals);
		setValues(p, vals, n);
		id = (*env)->NewStringUTF(env, p->inst);
	}
	free(name);
	return id;
}

JNI(void, removeParameterInstance)(JNIEnv *env, jobject self, jobject elem)
{
	Section *s;
	Param *p = paramOf(env, state(env, self), elem, &s);
	if (p) {
		freeParam(p);
		memmove(p, p + 1, (s->np - (p - s->params) - 1) * sizeof(Param));
		s->np--;
	}
}

JNI(jstring, getApplicationType)(JNIEnv *env, jobject self)
{
	State *st = state(env, self);
	return st->appType ? (*env)->NewStringUTF(env, st->appType) : NULL;
}

JNI(jboolean, isPasswordDefined)(JNIEnv *env, jobject self, jstring section, jstring passwordFile)
{
	char *key = cstr(env, section), *file = cstr(env, passwordFile);
	char *pw = key && file ? lookupPassword(file, key) : NULL;
	free(key);
	free(file);
	free(pw);
	return pw ? JNI_TRUE : JNI_FALSE;
}

JNI(jstring, getPassword)(JNIEnv *env, jobject self, jstring section, jstring passwordFile)
{
	char *key = cstr(env, section), *file = cstr(env, passwordFile);
	char *pw = key && file ? lookupPassword(file, key) : NULL;
	jstring r = pw ? (*env)->NewStringUTF(env, pw) : NULL;
	free(key);
	free(file);
	free(pw);
	return r;
}

JNI(void, updateSectionInstanceID)(JNIEnv *env, jobject self, jobject elem, jstring newID)
{
	State *st = state(env, self);
	Section *s = sectionOf(env, st, elem, 0);
	char *id = cstr(env, newID);
	if (!s)
		throwEx(env, EXC_PROFILE, "Section not found", NULL, NULL);
	else if (findSection(&st->prof, s->name, id))
		throwEx(env, EXC_PROFILE, "Section %s %s exists already", s->name, id);
	else {
		free(s->id);
		s->id = dup(id);
	}
	free(id);
}

JNI(void, addSection)(JNIEnv *env, jobject self, jobject elem)
{
	State *st = state(env, self);
	char *name = elemString(env, elem, "getName");
	char *id = elemString(env, elem, "getInstanceID");
	if (findSection(&st->prof, name, id))
		throwEx(env, EXC_PROFILE, "Section %s %s exists already", name, id);
	else
		addSectionTo(&st->prof, name, id);
	free(name);
	free(id);
}

JNI(void, cloneSection)(JNIEnv *env, jobject self, jobject elem, jstring clonedName)
{
	State *st = state(env, self);
	Section *s = sectionOf(env, st, elem, 0);
	char *id = cstr(env, clonedName);
	if (!s)
		throwEx(env, EXC_PROFILE, "Section not found", NULL, NULL);
	else if (findSection(&st->prof, s->name, id))
		throwEx(env, EXC_PROFILE, "Section %s %s exists already", s->name, id);
	else {
		int at = s - st->prof.secs;
		st->prof.secs = realloc(st->prof.secs, (st->prof.ns + 1) * sizeof(Section));
		Section *c = &st->prof.secs[st->prof.ns++];
		copySection(c, &st->prof.secs[at]);
		free(c->id);
		c->id = dup(id);
	}
	free(id);
}

JNI(void, removeSection)(JNIEnv *env, jobject self, jobject elem)
{
	State *st = state(env, self);
	Section *s = sectionOf(env, st, elem, 0);
	if (!s) {
		throwEx(env, EXC_PROFILE, "Section not found", NULL, NULL);
		return;
	}
	freeSection(s);
	memmove(s, s + 1, (st->prof.ns - (s - st->prof.secs) - 1) * sizeof(Section));
	st->prof.ns--;
}

JNI(void, validateSection)(JNIEnv *env, jobject self, jobject elem)
{
	if (!sectionOf(env, state(env, self), elem, 0))
		throwEx(env, EXC_VALIDATION, "Section not found", NULL, NULL);
}

JNI(jboolean, isProfileValid)(JNIEnv *env, jobject self)
{
	return JNI_TRUE;
}

/* No device can be asked here: a password is accepted for any section the profile holds. */
JNI(void, validatePassword)(JNIEnv *env, jobject self, jobject elem, jstring profile, jstring passwordFile, jstring password, jboolean remote)
{
	if (!sectionOf(env, state(env, self), elem, 0))
		throwEx(env, EXC_VALIDATION, "Section not found", NULL, NULL);
}

/* Without defaults the value is deleted, whatever keepDefault says. */
JNI(void, clearParameter)(JNIEnv *env, jobject self, jobject elem, jboolean keepDefault)
{
	Param *p = paramOf(env, state(env, self), elem, NULL);
	if (!p)
		throwEx(env, EXC_PROFILE, "Parameter not found", NULL, NULL);
	else
		setValues(p, NULL, 0);
}

/* The password file is <ACS_DIR>/shared/pwd.acsd, ACS_DIR from the GLOBAL section. */
JNI(void, setPassword)(JNIEnv *env, jobject self, jobject elem, jstring password, jboolean remote)
{
	State *st = state(env, self);
	Section *s = sectionOf(env, st, elem, 0);
	Section *global = NULL;
	for (int i = 0; i < st->prof.ns && !global; i++)
		if (!strcasecmp(st->prof.secs[i].name, "GLOBAL"))
			global = &st->prof.secs[i];
	if (!s || !global) {
		throwEx(env, EXC_PROFILE, s ? "ACS_DIR is not defined in the profile" : "Section not found", NULL, NULL);
		return;
	}
	if (remote && strcmp(s->name, "DEVICE_CLASS")) {
		throwEx(env, EXC_PROFILE, "Remote passwords only apply to DEVICE_CLASS sections!", NULL, NULL);
		return;
	}
	char file[4096];
	snprintf(file, sizeof(file), "%s/shared", value0(global, "ACS_DIR"));
	mkdir(file, 0700);
	strncat(file, "/pwd.acsd", sizeof(file) - strlen(file) - 1);
	char *key = passwordKey(s, remote);
	char *pw = cstr(env, password);
	if (!remote && !strcmp(s->name, "ACSD") && pw && !strcmp(pw, "auto")) {
		/* "auto" asks for a generated ACSD password */
		static const char chars[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		unsigned char rnd[16];
		FILE *r = fopen("/dev/urandom", "r");
		if (!r || fread(rnd, 1, sizeof(rnd), r) != sizeof(rnd))
			memset(rnd, 0, sizeof(rnd));
		if (r)
			fclose(r);
		for (int i = 0; i < 16; i++)
			rnd[i] = chars[rnd[i] % (sizeof(chars) - 1)];
		free(pw);
		pw = strndup((char *)rnd, sizeof(rnd));
	}
	if (storePassword(file, key, pw ? pw : "") != 0)
		throwEx(env, EXC_PROFILE, "Cannot write password file %s", file, NULL);
	free(key);
	free(pw);
}

JNI(void, backupProfile)(JNIEnv *env, jobject self)
{
	State *st = state(env, self);
	copyProfile(&st->backup, &st->prof);
}

JNI(void, restoreProfile)(JNIEnv *env, jobject self)
{
	State *st = state(env, self);
	copyProfile(&st->prof, &st->backup);
}

/* The library holds no help or prompt texts. */
JNI(jstring, getHelp)(JNIEnv *env, jobject self, jobject elem)
{
	return NULL;
}

JNI(jstring, getPrompt)(JNIEnv *env, jobject self, jobject elem)
{
	return NULL;
}

JNI(jstring, getMessage)(JNIEnv *env, jobject self, jstring id)
{
	char *key = cstr(env, id);
	jstring r = id;
	for (size_t i = 0; key && i < sizeof(messages) / sizeof(messages[0]); i++)
		if (!strcmp(messages[i].id, key))
			r = (*env)->NewStringUTF(env, messages[i].text);
	free(key);
	return r;
}

JNI(jboolean, isAdvancedModeOnly)(JNIEnv *env, jobject self, jobject elem)
{
	return JNI_FALSE;
}

/*
 * The parameters of an external configuration file: "KEY value ..." lines, '#' starts a comment.
 * The profile type and section are not looked at.
 */
JNI(jobject, getParameterFromUTLFile)(JNIEnv *env, jobject self, jstring filename, jstring profType, jstring section)
{
	char *file = cstr(env, filename);
	Profile p = { 0 };
	Section *s = addSectionTo(&p, "", "");
	FILE *f = file ? fopen(file, "r") : NULL;
	if (!f) {
		throwEx(env, EXC_PROFILE, "Cannot read %s", file, NULL);
		free(file);
		freeProfile(&p);
		return NULL;
	}
	char line[8192];
	while (fgets(line, sizeof(line), f)) {
		char **t;
		int n = tokenize(line, &t);
		if (n > 0 && t[0][0] != '#') {
			Param *par = appendParam(s, t[0], "");
			char **vals = calloc(n, sizeof(char *));
			for (int i = 1; i < n; i++)
				vals[i - 1] = dup(t[i]);
			setValues(par, vals, n - 1);
		}
		for (int i = 0; i < n; i++)
			free(t[i]);
		free(t);
	}
	fclose(f);
	jobject list = newList(env);
	for (int i = 0; i < s->np; i++)
		listAdd(env, list, details(env, s, &s->params[i]));
	freeProfile(&p);
	free(file);
	return list;
}

JNI(jstring, getParameterList)(JNIEnv *env, jobject self)
{
	State *st = state(env, self);
	size_t len = 1;
	char *out = calloc(1, 1);
	for (int i = 0; i < st->prof.ns; i++) {
		Section *s = &st->prof.secs[i];
		if (strcasecmp(s->name, "GLOBAL") && strcasecmp(s->name, "CLIENT"))
			continue;
		for (int j = 0; j < s->np; j++) {
			len += strlen(s->params[j].name) + 1;
			out = realloc(out, len);
			strcat(out, " ");
			strcat(out, s->params[j].name);
		}
	}
	jstring r = (*env)->NewStringUTF(env, out);
	free(out);
	return r;
}
