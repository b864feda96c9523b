/*
 * Looks up display strings by language number and key. The first request for a language loads its
 * properties file from the class path. That table is then cached, as an empty table if the
 * resource is missing, so the file is never read twice.
 */
package dormerix.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Properties;

public final class Texts {
    private Hashtable tables = new Hashtable();

    // the table of a language ships as the resource /texts/<language>.properties
    public String getText(int language, String key) {
        Properties table = (Properties) this.tables.get(Integer.valueOf(language));
        if (table == null) {
            table = new Properties();
            InputStream in = Texts.class.getResourceAsStream("/texts/" + language + ".properties");
            if (in != null) {
                try {
                    // Reads as UTF-8 rather than the ISO-8859-1 that Properties uses for byte
                    // streams.
                    table.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            this.tables.put(Integer.valueOf(language), table);
        }

        // A missing key, or a missing table, gives back the key itself.
        return table.getProperty(key, key);
    }
}
