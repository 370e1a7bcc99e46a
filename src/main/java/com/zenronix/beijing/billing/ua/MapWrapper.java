/*
 * Holds a caller's String map by reference, so p, init and clear also change that caller's map.
 * Lookups return an empty string for a missing key or a null value. The two toString forms print
 * key=value pairs in the map's iteration order.
 */
package com.zenronix.beijing.billing.ua;

import java.util.HashMap;
import java.util.Map;

public class MapWrapper {
    private HashMap<String, String> kv = null;

    public MapWrapper(HashMap<String, String> kv) {
        this.kv = kv;
    }

    // Short form of get: missing keys yield an empty string
    public String g(String k) {
        String v = kv.get(k);
        return v == null ? "" : v;
    }

    public String get(String k) {
        String v = kv.get(k);
        return v == null ? "" : v;
    }

    public void p(String k, String v) {
        kv.put(k, v);
    }

    public void init() {
        for(Map.Entry<String, String> e: kv.entrySet()) {
            // Replacing the value of a key that is already present is not a structural change, so
            // the loop runs without a ConcurrentModificationException; keys stay and only the
            // values become empty.
            kv.put(e.getKey(), "");
        }
    }

    public void clear() {
        kv.clear();
    }

    public HashMap<String, String> getKv() {
        return kv;
    }

    public void setKv(HashMap<String, String> kv) {
        this.kv = kv;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(120);
        for(Map.Entry<String, String> e: kv.entrySet()) {
            // For {a=1, b=null} this gives "a=1,b=null," with a trailing comma, and an empty map
            // gives "".
            sb.append(e.getKey()+"="+e.getValue());
            sb.append(',');
        }
        return sb.toString();
    }

    public String toString2() {
        StringBuffer sb = new StringBuffer(120);
        for(Map.Entry<String, String> e: kv.entrySet()) {
            // Unlike toString, entries with null values are left out, so {a=1, b=null} gives
            // "a=1,".
            if(e.getValue() == null) {
                continue;
            }
            sb.append(e.getKey()+"="+e.getValue());
            sb.append(',');
        }
        return sb.toString();
    }
}
