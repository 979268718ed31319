/*
 * Holds input and output charsets, which start at the platform default, and open options, which
 * start as the shared empty array from PathUtils.
 */
package app.stream;

import java.nio.charset.Charset;
import java.nio.file.OpenOption;

import org.apache.commons.io.file.PathUtils;

public abstract class FileStreamConfig extends StreamSource {
    public static final OpenOption[] defaultOpenOptions;
    public Charset inputCharset = Charset.defaultCharset();
    public Charset outputCharset = Charset.defaultCharset();
    public final OpenOption[] openOptions;

    public FileStreamConfig() {
        this.openOptions = FileStreamConfig.defaultOpenOptions;
        new ConfigCallback(this);
    }

    static {
        defaultOpenOptions = PathUtils.EMPTY_OPEN_OPTION_ARRAY;
    }
}
