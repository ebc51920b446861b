/*
 * Declares a class with no members; unlike the other beans here, it is not Serializable.
 */
package pay.bean;

public class EmptyBean {
}
