/*
 * Base for data models whose toString renders the object as JSON through the shared AppBootstrap
 * Gson instance.
 */
package model;

import app.AppBootstrap;

public class BaseModel {

    @Override
    public String toString(){return AppBootstrap.gson.toJson(this);}
}
