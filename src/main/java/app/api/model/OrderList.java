/*
 * Class with no fields or methods; its instances carry no data.
 */
package app.api.model;

public class OrderList {
}
