/*
 * createInstance stores a new agent in the static field; its assert refuses a second call only
 * when assertions run.
 */
package com.lannorio.relationship;

import android.content.Context;

/**
 * The app's single RelationshipAgent, created by OasisApplication at start-up.
 */
public class RelationshipAgent {
    private static RelationshipAgent instance = null;

    public static RelationshipAgent createInstance(Context context) {
        assert instance == null;
        instance = new RelationshipAgent();
        return instance;
    }
}
