/*
 * Plain data holder for a chat entry, keyed by an association id and user id; the two-argument
 * constructor leaves affiliation id, name and fname null.
 */
package com.renviro.model;

public class Chat {
    private String assocId;
    private Integer userId;
    private Integer affId;
    private String name;
    private String fname;

    public Chat(String assoc_id, Integer aff_id, Integer user_id, String name,String fname) {
        this.assocId = assoc_id;
        this.affId = aff_id;
        this.userId = user_id;
        this.name = name;
        this.fname=fname;
    }
    public Chat(String assoc_id, Integer uid){
        this.assocId =assoc_id;
        this.userId = uid;
    }
}
