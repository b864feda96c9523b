/*
 * Keeps named binary records as files in one folder. Reading loads the whole file into memory
 * before handing out a data stream. Writing collects everything in memory until close writes the
 * file in one go. A caller opens a record for reading or writing, uses the matching stream, and
 * must call close for anything written to reach disk.
 */
package dormerix.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

// Named records, each kept as a file in one folder.
public final class Storage {
    /**
     * Tests point this at a temporary folder before saving or loading.
     */
    public static File folder = new File(System.getProperty("user.home"), ".dormerix");

    private File file;
    private ByteArrayOutputStream bytes;
    private DataOutputStream output;

    private Storage(String name) {
        this.file = new File(folder, name);
    }

    public static Storage openForRead(String name) {
        Storage storage = new Storage(name);
        // A record with no file gives null, not a Storage.
        if (!storage.file.isFile()) {
            return null;
        }

        return storage;
    }

    public static Storage openForWrite(String name) {
        Storage storage = new Storage(name);
        storage.bytes = new ByteArrayOutputStream();
        storage.output = new DataOutputStream(storage.bytes);
        return storage;
    }

    public DataInputStream getInputStream() throws IOException {
        return new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(this.file.toPath())));
    }

    public DataOutputStream getOutputStream() {
        return this.output;
    }

    // a record opened for writing is written to its file when it is closed
    public void close() throws IOException {
        if (this.output != null) {
            this.output.flush();
            // The folder is made only when a record is written, so reading never creates it.
            folder.mkdirs();
            Files.write(this.file.toPath(), this.bytes.toByteArray());
        }
    }
}
