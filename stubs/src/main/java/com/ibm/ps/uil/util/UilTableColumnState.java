package com.ibm.ps.uil.util;

import java.io.*;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

// Stand-in for the maker's Swing UI library class (outside code that can't be had):
// only the members the client GUIs call, written from those callers.
// The order and widths of a table's columns, saved to and restored from bytes.
public class UilTableColumnState implements Serializable
{
    private final List<Object> ids = new ArrayList<>();
    private final List<Integer> widths = new ArrayList<>();

    public static byte[] toByteArray(JTable table)
    {
        UilTableColumnState s = new UilTableColumnState();
        TableColumnModel m = table.getColumnModel();
        for (int i = 0; i < m.getColumnCount(); i++) {
            TableColumn c = m.getColumn(i);
            s.ids.add(String.valueOf(c.getIdentifier()));
            s.widths.add(c.getWidth());
        }
        try (ByteArrayOutputStream b = new ByteArrayOutputStream(); ObjectOutputStream o = new ObjectOutputStream(b)) {
            o.writeObject(s); o.flush(); return b.toByteArray();
        } catch (IOException e) { return new byte[0]; }
    }

    public static UilTableColumnState fromByteArray(byte[] bytes)
    {
        if (bytes == null || bytes.length == 0) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (UilTableColumnState) in.readObject();
        } catch (IOException | ClassNotFoundException e) { return null; }
    }

    public void applyTo(JTable table)
    {
        TableColumnModel m = table.getColumnModel();
        for (int to = 0; to < ids.size(); to++) {
            for (int from = 0; from < m.getColumnCount(); from++) {
                TableColumn c = m.getColumn(from);
                if (ids.get(to).equals(String.valueOf(c.getIdentifier()))) {
                    c.setPreferredWidth(widths.get(to));
                    if (from != to && to < m.getColumnCount()) m.moveColumn(from, to);
                    break;
                }
            }
        }
    }
}
