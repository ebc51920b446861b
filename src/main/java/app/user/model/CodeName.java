/*
 * Serializable pair of a code string and a name string, with public fields and no accessors.
 */
package app.user.model;

import java.io.Serializable;

public class CodeName implements Serializable {

    public String code;
    public String name;
    
}
