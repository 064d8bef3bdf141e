/*
 * Plain holder of three strings, a reference id, an id and a content code, with getters, setters
 * and a toString that prints all three in one bracketed line for logging.
 */
package com.brimenix.amarsticker.modelnotification;

public class RefModel {
    private String RefId;

    private String Id;

    private String contentcode;

    public String getRefId() {
        return RefId;
    }

    public void setRefId(String refId) {
        RefId = refId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getContentcode() {
        return contentcode;
    }

    public void setContentcode(String contentcode) {
        this.contentcode = contentcode;
    }

    @Override
    public String toString() {
        // The label reads ClassPojo, not RefModel, so log searches must use that text.
        return "ClassPojo [RefId = " + RefId + ", Id = " + Id + ", contentcode = " + contentcode + "]";
    }

}
