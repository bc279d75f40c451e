/*
 * Push message details read from JSON (title, id, type, launch path, url and params), plus one
 * shared all-null instance that getEmpty returns.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushDetail {

    /**
     * Created on the first getEmpty call and then returned to every caller, so any change to its
     * public fields is seen through every reference.
     */
    static PushDetail empty;

    public String title;
    public String id;
    public String type;
    public String launch_path;
    public String url;
    public String params;

    /**
     * Jackson uses this no-argument form; all fields start null.
     */
    public PushDetail() {

    }

    /**
     * params is not taken here and stays null.
     */
    public PushDetail(String title, String id, String type, String launch_path, String url) {
        this.title = title;
        this.id = id;
        this.type = type;
        this.launch_path = launch_path;
        this.url = url;
    }

    /**
     * Creates the all-null instance on the first call and returns that same object afterwards.
     */
    public static PushDetail getEmpty() {
        if (empty == null) {
            empty = new PushDetail(null, null, null, null, null);
        }
        return empty;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getLaunch_path() {
        return launch_path;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // params is not included in the text.
        StringBuilder sb = new StringBuilder();
        sb.append(PushDetail.class.getSimpleName());
        sb.append("{title : ");
        sb.append(title);
        sb.append(", id : ");
        sb.append(id);
        sb.append(", type : ");
        sb.append(type);
        sb.append(", launch_path : ");
        sb.append(launch_path);
        sb.append(", url : ");
        sb.append(url);
        sb.append("}");
        return sb.toString();
    }

}
