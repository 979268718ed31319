/*
 * Orders versions by major number and then by minor number; name and code play no part in the
 * ordering.
 */
package app.version;

public final class Version implements Comparable {
    public final int major;
    public final int minor;
    public final String code;
    public final String name;

    public Version(int major, int minor, String name, String code) {
        this.major = major;
        this.minor = minor;
        this.name = name;
        this.code = code;
    }

    @Override
    public final int compareTo(Object other) {
        Version otherVersion = (Version)other;
        // Comparing 2.5 with 2.3 gives a diff of 0 and returns 5 - 3 = 2, while 3.0 against 2.9
        // returns 1.
        int diff = this.major - otherVersion.major;
        return diff == 0 ? this.minor - otherVersion.minor : diff;
    }
}
