/*
 * Holds two public long fields, score and status, both starting at zero, with no accessors.
 */
package app.points;

import java.io.Serializable;

public class ScoreStatus implements Serializable {

    public long score;
    public long status;

}
