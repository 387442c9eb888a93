package com.ads;

/**
 * The network a config entry names. The networks' own names are hidden, so an entry names one by
 * its id, as text.
 */
public class AdIdResolver {
    private static final int[] NETWORKS = {2, 3, 15, 18};

    /**
     * @return the network id (2, 3, 15 or 18), or -1 when the name is none of them
     */
    public static int resolve(String name) {
        if (name == null) {
            return -1;
        }
        for (int id : NETWORKS) {
            if (String.valueOf(id).equals(name.trim())) {
                return id;
            }
        }
        return -1;
    }
}
