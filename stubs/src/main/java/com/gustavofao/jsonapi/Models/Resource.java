// Stand-in for com.gustavofao.jsonapi.Models.Resource of the JSONAPI-Java library, which no registry
// serves: a JSON:API resource, known by its type and id. Only the members the app calls exist.
package com.gustavofao.jsonapi.Models;

public abstract class Resource {
    private final String id;
    private final String type;

    protected Resource(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
