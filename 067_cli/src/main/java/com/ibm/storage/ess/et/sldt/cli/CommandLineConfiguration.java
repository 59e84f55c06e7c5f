/*
 * Holds one command's definition: its name, description, handler class name, usage text,
 * deprecated flag and allowed options. The static init builds all definitions from
 * commandline_configuration.xml on the classpath. init runs from CommandLine's static initializer
 * and writes into CommandLine.CONFIG, keyed by command name. Parser then reads the handler class
 * name to create the command and reads the options map to validate arguments. After loading, the
 * help entry gets one option per non-deprecated command name, so those names are accepted as
 * arguments to help.
 */
package com.ibm.storage.ess.et.sldt.cli;

import com.ibm.storage.ess.et.sldt.cli.logging.SLDTUtilityLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CommandLineConfiguration {

	public static Logger logger = SLDTUtilityLogger
			.getLogger(CommandLineConfiguration.class.getName());
	private String command;
	private String description;
	private String className;
	private String usage;
	private boolean deprecated = false;
	/**
	 * Keyed by option name; a second option with the same name replaces the first.
	 */
	private HashMap<String, Option> options = new HashMap<String, Option>();

	public CommandLineConfiguration() {

	}

	public CommandLineConfiguration(String command) {
		this(command, null);
	}

	public CommandLineConfiguration(String command, String class_name) {
		this.command = command;
		this.className = class_name;
	}

	public void addOption(Option opt) {
		// The null check covers setOptions having been given null; in that case the option is
		// dropped without notice.
		if (options != null)
			options.put(opt.getOpt(), opt);
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getClassName() {
		return className;
	}

	protected void setClassName(String className) {
		this.className = className;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public HashMap<String, Option> getOptions() {
		return options;
	}

	protected void setOptions(HashMap<String, Option> options) {
		this.options = options;
	}

	public boolean isDeprecated() {
		return deprecated;
	}

	public void setDeprecated(boolean deprecated) {
		this.deprecated = deprecated;
	}

	public static void init() throws InternalUnhandledException {
		
		InputStream is = null;
		try {
			HashMap<String, CommandLineConfiguration> config = CommandLine.CONFIG;
			
			// read configuration file to get all commands applicable
			String packagename = "com/ibm/storage/ess/et/sldt/cli/";
			String filename = "commandline_configuration.xml";

			is = ClassLoader.getSystemResourceAsStream(packagename
					+ filename);
			if (is == null) {
				// A missing resource goes through the same catch below, which logs it and wraps it
				// again.
				throw new InternalUnhandledException("the configuration file is not exist");
			}

			// read the input
			DocumentBuilderFactory domFactory = DocumentBuilderFactory
					.newInstance();
			// external entities and DTDs are not needed for the configuration file
			domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			domFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// The three features above are set on the factory before the builder is created. With
			// them off, the parser neither resolves external entities nor fetches an external DTD
			// named in the file.
			DocumentBuilder builder = domFactory.newDocumentBuilder();

			Document doc = builder.parse(is);

			XPathFactory xpathFactory = XPathFactory.newInstance();
			XPath xpath = xpathFactory.newXPath();
			// //commandline matches commandline elements at any depth, not only those directly
			// under the root.
			XPathExpression exp = xpath.compile("//commandline");
			NodeList cmdNodeList = (NodeList) exp.evaluate(doc,
					XPathConstants.NODESET);

			String cmd = null;

			CommandLineConfiguration cmdConfig = null;
			Option optionObj = null;
			NodeList optNodeList = null;

			Node cmdlineNode = null;
			Node node = null;
			NodeList cmdlineChildren = null;

			for (int i = 0; i < cmdNodeList.getLength(); i++) {
				cmdlineNode = cmdNodeList.item(i);
				cmdConfig = new CommandLineConfiguration();

				// Child element names are compared case-insensitively, except options, which must
				// match exactly. Unknown elements are ignored.
				cmdlineChildren = cmdlineNode.getChildNodes();
				for (int k = 0; k < cmdlineChildren.getLength(); k++) {
					if (cmdlineChildren.item(k).getNodeType() == Node.ELEMENT_NODE) {

						node = cmdlineChildren.item(k);
						if ("command"
								.equalsIgnoreCase(node.getNodeName())) {
							cmd = node.getTextContent();
							cmdConfig.setCommand(cmd);
						} else if ("description"
								.equalsIgnoreCase(node.getNodeName())) {
							cmdConfig.setDescription(node.getTextContent());
						} else if ("handler"
								.equalsIgnoreCase(node.getNodeName())) {
							cmdConfig.setClassName(node.getTextContent());
						} else if ("usage"
								.equalsIgnoreCase(node.getNodeName())) {
							cmdConfig.setUsage(node.getTextContent());
						} else if ("deprecated"
								.equalsIgnoreCase(node.getNodeName())) {
							// Boolean.valueOf yields true only for the text true in any letter
							// case. Any other text, including text with surrounding whitespace,
							// gives false.
							cmdConfig.setDeprecated(Boolean.valueOf(node
									.getTextContent()));
						} else if ("options".equals(node
								.getNodeName())) {
							optNodeList = node.getChildNodes();

							if (null != optNodeList) {
								for (int j = 0; j < optNodeList.getLength(); j++) {
									// Every element child of options is treated as one option
									// whatever its name. Text and comment nodes are skipped.
									if (optNodeList.item(j).getNodeType() == Node.ELEMENT_NODE) {

										Element optNode = (Element) optNodeList
												.item(j);
										NodeList optAtri = optNode
												.getChildNodes();

										optionObj = new Option();

										Node optAtriNode;
										for (int n = 0; n < optAtri.getLength(); n++) {
											if (optAtri.item(n).getNodeType() == Node.ELEMENT_NODE) {
												optAtriNode = optAtri.item(n);
												if ("name"
														.equals(optAtriNode
																.getNodeName())) {
													optionObj
															.setOpt(optAtriNode
																	.getTextContent());

												} else if ("required"
														.equals(optAtriNode
																.getNodeName())) {
													optionObj
															.setRequired(Boolean
																	.parseBoolean(optAtriNode
																			.getTextContent()));
												} else if ("hasArgument"
														.equals(optAtriNode
																.getNodeName())) {
													optionObj
															.setHasArgument(Boolean
																	.parseBoolean(optAtriNode
																			.getTextContent()));
												} else if ("argumentlist"
														.equals(optAtriNode
																.getNodeName())) {
													// The list is split on commas without trimming, so
													// "a, b" gives "a" and " b". Parser's exact match
													// then accepts a but not b.
													optionObj
															.setSelectedList(optAtriNode
																	.getTextContent()
																	.split(","));
												}
											}
										}

										cmdConfig.addOption(optionObj);
									}
								}
							}

						}
					}
				}

				// A later commandline with the same command name replaces the earlier entry.
				config.put(cmd, cmdConfig);
			}
			
	        CommandLineConfiguration helpCofig = config.get("help");
	        
	        // For example, if adddev and help are both not deprecated, help gets the options
	        // adddev and help. The input help adddev then passes validation, with adddev as an
	        // option key.
	        for (String s: config.keySet())
	        {
	            if (!config.get(s).isDeprecated())
	                helpCofig.addOption(new Option(s, false, false));
	        }
	        
	        helpCofig.getOptions();
	        
		} catch (Exception e) {
			// Any failure, including XML, XPath and parser-feature errors, is rethrown as
			// InternalUnhandledException, the type CommandLine's static initializer catches.
			logger.error("Internal Error occured when parsing the configuration file", e);
			throw new InternalUnhandledException(e);
		} finally {
			// Close failures are ignored because by this point the configuration has either been
			// read or abandoned.
			if (is != null) {
				try {
					is.close();
				} catch (IOException ignored) {
				}
			}
		}
		
	}

}
