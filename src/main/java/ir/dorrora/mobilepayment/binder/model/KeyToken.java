package ir.dorrora.mobilepayment.binder.model;

import java.util.StringTokenizer;

/**
 * Key parsed from a dot-separated string
 */
public class KeyToken {
    private String name = "";
    private String version = "";
    private boolean debug = false;
    private String extra = "";

    /**
     * Private constructor, instances are made only by {@link #parse(String)}
     */
    private KeyToken() {
    }

    /**
     * It parses the key from the input string
     *
     * @param input input which keys must be extracted from it
     * @return new KeyToken instance
     */
    public static KeyToken parse(String input) {
        KeyToken tmp = new KeyToken();
        final StringTokenizer st = new StringTokenizer(input, "\\.");
        try {
            //just trying parsing string patterns
            tmp.name = st.nextToken();
            tmp.debug = st.nextToken().equalsIgnoreCase("d");
            tmp.version = st.nextToken();
            if (st.hasMoreTokens())
                tmp.extra = st.nextToken();
        } catch (Exception ex) {
            //nothing to do
        }
        return tmp;
    }

    /**
     * @return key name
     */
    public String getName() {
        return name;
    }

    /**
     * @return key version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @return if key is considered for debug
     */
    public boolean isDebug() {
        return debug;
    }

    /**
     * @return any extra information extracted from key
     */
    public String getExtra() {
        return extra;
    }

}
