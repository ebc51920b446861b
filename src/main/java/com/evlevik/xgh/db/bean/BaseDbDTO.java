/*
 * Common Serializable base for the database entity classes; it holds no state.
 */
package com.evlevik.xgh.db.bean;

import java.io.Serializable;

public class BaseDbDTO implements Serializable {

    public BaseDbDTO() {
    }
}
