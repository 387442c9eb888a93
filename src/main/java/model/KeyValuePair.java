/*
 * Publicly writable key and value strings, serialized to JSON by the inherited toString.
 */
package model;

import serialization.ConfigField;

public class KeyValuePair extends BaseModel {
    @ConfigField("")
    public String key;
    @ConfigField("")
    public String value;

}
