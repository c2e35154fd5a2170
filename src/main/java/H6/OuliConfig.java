package H6;

/**
 * The OULI cameras' code, set when such a camera reports it.
 */
public final class OuliConfig {

    public static String ouliCode;

    private OuliConfig() {
    }
}
