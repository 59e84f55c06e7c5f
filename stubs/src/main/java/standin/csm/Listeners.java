/*
 * Part of the copy-services manager server stand-in: the listeners clients handed to one
 * manager, told of each event; a closed connection's listeners are forgotten.
 */
package standin.csm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

final class Listeners<T> {

    private static final List<Listeners<?>> ALL = new CopyOnWriteArrayList<Listeners<?>>();

    private final List<T> list = new CopyOnWriteArrayList<T>();

    Listeners() {
        ALL.add(this);
    }

    void add(T listener) {
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    void remove(T listener) {
        list.remove(listener);
    }

    void fire(Consumer<T> event) {
        for (T l : new ArrayList<T>(list)) {
            event.accept(l);
        }
    }

    static void forget(Collection<Object> gone) {
        for (Listeners<?> l : ALL) {
            l.list.removeAll(gone);
        }
    }
}
