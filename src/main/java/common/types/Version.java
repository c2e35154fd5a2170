/*
 * Holds three integer parts and prints them joined by dots: new Version(2, 10, 3) prints "2.10.3".
 */
package common.types;

/*
 * A major.minor.patch version number, as CurrentVersion builds it.
 */
public final class Version {
    public final int major;
    public final int minor;
    public final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
