/*
 * Collects URL-encoded query parameters in a map from each key to its distinct values, then
 * rebuilds a URI from them. buildUri first merges the base URI's own query into that map, keeps
 * the part before '?' or '#', appends the joined parameters from toString, and re-adds the
 * fragment. Callers add values through addQueryParameter or addValue before calling buildUri.
 * putAll stores typed values, boxing primitive arrays, in the same params map.
 */
package storage.core;

import ad.OpenWebPageEvent;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class QueryBuilder {
    /**
     * Picks which constructor branch runs and whether toString builds a query string; only mode 0
     * does, through the default branch. Every mode except 2 allocates params.
     */
    public final int mode;
    /**
     * For addValue, maps each encoded key to an ArrayList of encoded values. putAll stores scalars
     * or boxed arrays under raw keys in the same map.
     */
    public HashMap params;

    public QueryBuilder(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                params = new HashMap();
                return;
            case 2:
                return;
            case 3:
                params = new HashMap();
                new HashMap();
                return;
            case 4:
                params = new HashMap();
                return;
            case 5:
                params = new HashMap();
                return;
            default:
                params = new HashMap();
                return;
        }
    }

    /**
     * Rejects a null or empty key before any encoding; a null value is accepted and stored as a
     * null element.
     */
    public void addQueryParameter(String key, String value) throws OpenWebPageEvent {
        if (OpenShelvesEvent.isNullOrEmpty(key)) {
            throw new IllegalArgumentException("Cannot encode a query parameter with a null or empty key.");
        } else {
            this.addValue(key, value);
        }
    }

    public URI buildUri(URI baseUri) throws OpenWebPageEvent, URISyntaxException {
        String originalQuery = baseUri.getRawQuery();
        String fragment = baseUri.getRawFragment();
        String originalUri = baseUri.resolve(baseUri).toASCIIString();
        Map queryVariables = EncodingUtils.parseQueryString(originalQuery);
        Iterator queryIterator = queryVariables.entrySet().iterator();

        // Merge the parameters already present in the URI.
        while (queryIterator.hasNext()) {
            Map.Entry queryValue = (Map.Entry) queryIterator.next();
            String[] queryValues = (String[]) queryValue.getValue();
            for (String value : queryValues) {
                String key = (String) queryValue.getKey();
                this.addValue(key, value);
            }
        }

        StringBuilder originalPathAndQuery = new StringBuilder();
        // With no query but a fragment, cutting at '#' keeps the fragment from appearing twice.
        // With a query, cutting at '?' also drops any fragment, because '#' comes after '?'. Both
        // are re-added from the parsed parts below.
        if (OpenShelvesEvent.isNullOrEmpty(originalQuery) && !OpenShelvesEvent.isNullOrEmpty(fragment)) {
            // cut before '#'
            originalPathAndQuery.append(originalUri.substring(0, originalUri.indexOf(35)));
        } else if (!OpenShelvesEvent.isNullOrEmpty(originalQuery)) {
            // cut before '?'
            originalPathAndQuery.append(originalUri.substring(0, originalUri.indexOf(63)));
        } else {
            originalPathAndQuery.append(originalUri);
            if (baseUri.getRawPath().length() <= 0) {
                originalPathAndQuery.append("/");
            }
        }

        String escapedUrl = this.toString();
        // When there are no parameters, no bare '?' is appended.
        if (escapedUrl.length() > 0) {
            originalPathAndQuery.append("?");
            originalPathAndQuery.append(escapedUrl);
        }

        if (!OpenShelvesEvent.isNullOrEmpty(fragment)) {
            originalPathAndQuery.append("#");
            originalPathAndQuery.append(fragment);
        }

        return new URI(originalPathAndQuery.toString());
    }

    /**
     * Encodes the value unless it is null. The key is encoded unless it starts with '$', so such
     * keys are stored and emitted raw.
     */
    public void addValue(String key, String value) throws OpenWebPageEvent {
        if (value != null) {
            value = OpenShelvesEvent.urlEncode(value);
        }

        if (!key.startsWith("$")) {
            key = OpenShelvesEvent.urlEncode(key);
        }

        HashMap entityMap = this.params;
        ArrayList valueList = (ArrayList)entityMap.get(key);
        // Adding the same key and value twice keeps one entry. For example, a=1 then a=1 leaves
        // [1], and a=2 then makes it [1, 2].
        if (valueList == null) {
            valueList = new ArrayList();
            valueList.add(value);
            entityMap.put(key, valueList);
        } else if (!valueList.contains(value)) {
            valueList.add(value);
        }

    }

    /**
     * Copies each entry into params without URL encoding. A null value is stored as null, which
     * toString skips.
     */
    public void putAll(HashMap parameters) {
        for (Map.Entry parameter : (Set<Map.Entry>) parameters.entrySet()) {
            String key = (String)parameter.getKey();
            Object value = parameter.getValue();
            HashMap temp_map = this.params;
            if (value == null) {
                temp_map.put(key, null);
                continue;
            }

            Class temp_class = value.getClass();
            // Uses exact class comparison, so a Short or Object[] value, for instance, does not
            // match any branch and reaches the exception below.
            if (temp_class == Boolean.class || temp_class == Byte.class || temp_class == Integer.class || temp_class == Long.class || temp_class == Float.class || temp_class == Double.class || temp_class == String.class || temp_class == Boolean[].class || temp_class == Byte[].class || temp_class == Integer[].class || temp_class == Long[].class || temp_class == Float[].class || temp_class == Double[].class || temp_class == String[].class) {
                temp_map.put(key, value);
            } else if (temp_class == boolean[].class) {
                // primitive arrays are stored boxed
                boolean[] value2 = (boolean[])value;
                String values = v1.ArrayConversions.name;
                Boolean[] value3 = new Boolean[value2.length];

                for (int index = 0; index < value2.length; ++index) {
                    value3[index] = value2[index];
                }
                temp_map.put(key, value3);
            } else if (temp_class == byte[].class) {
                byte[] byteValues = (byte[])value;
                String values = v1.ArrayConversions.name;
                Byte[] temp_array1 = new Byte[byteValues.length];

                for (int index = 0; index < byteValues.length; ++index) {
                    temp_array1[index] = byteValues[index];
                }
                temp_map.put(key, temp_array1);
            } else if (temp_class == int[].class) {
                int[] intValues = (int[])value;
                String values = v1.ArrayConversions.name;
                Integer[] boxedInts = new Integer[intValues.length];

                for (int index = 0; index < intValues.length; ++index) {
                    boxedInts[index] = intValues[index];
                }
                temp_map.put(key, boxedInts);
            } else if (temp_class == long[].class) {
                long[] longValues = (long[])value;
                String values = v1.ArrayConversions.name;
                Long[] boxedLongs = new Long[longValues.length];

                for (int index = 0; index < longValues.length; ++index) {
                    boxedLongs[index] = longValues[index];
                }
                temp_map.put(key, boxedLongs);
            } else if (temp_class == float[].class) {
                float[] floatValues = (float[])value;
                String values = v1.ArrayConversions.name;
                Float[] boxedFloats = new Float[floatValues.length];

                for (int index = 0; index < floatValues.length; ++index) {
                    boxedFloats[index] = floatValues[index];
                }
                temp_map.put(key, boxedFloats);
            } else {
                // double[] is the last accepted type; any other class fails with an exception that
                // names the key.
                if (temp_class != double[].class) {
                    throw new IllegalArgumentException("Key " + key + " has invalid type " + temp_class);
                }

                double[] doubleValues = (double[])value;
                String values = v1.ArrayConversions.name;
                Double[] temp = new Double[doubleValues.length];

                for (int index = 0; index < doubleValues.length; ++index) {
                    temp[index] = doubleValues[index];
                }
                temp_map.put(key, temp);
            }
        }

    }

    @Override
    public String toString() {
        switch (mode) {
            // Joins every value as key=value with '&' between pairs. For example, a mapped to [1,
            // 2] and b to [3] gives "a=1&a=2&b=3", in HashMap key order.
            case 0 :
                StringBuilder queryBuilder = new StringBuilder();
                // Suppresses the '&' only before the very first pair written.
                Boolean firstParam = Boolean.valueOf(true);
                HashMap entityMap = this.params;
                Iterator keyIterator = entityMap.keySet().iterator();

                while(true) {
                    String key;
                    do {
                        if (!keyIterator.hasNext()) {
                            return queryBuilder.toString();
                        }

                        key = (String)keyIterator.next();
                    } while(entityMap.get(key) == null);

                    Iterator valueIterator = ((ArrayList)entityMap.get(key)).iterator();

                    while(valueIterator.hasNext()) {
                        String value = (String)valueIterator.next();
                        if (firstParam.booleanValue()) {
                            firstParam = Boolean.valueOf(false);
                        } else {
                            queryBuilder.append("&");
                        }

                        queryBuilder.append(key + "=" + value);
                    }
                }
            // Every mode other than 0 returns Object's default text, not a query string.
            default : return super.toString();
        }
    }
}
