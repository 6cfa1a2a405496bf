/*
 * Stand-in for Firebase Instance ID's InstanceIdResult implementation, under the name the app
 * uses (com.google.firebase:firebase-iid); the token is the field a.
 */
package com.google.firebase.iid;

public final class a0_2 implements InstanceIdResult {

    public final String a;

    a0_2(String token) {
        this.a = token;
    }

    @Override
    public String getToken() {
        return a;
    }
}
