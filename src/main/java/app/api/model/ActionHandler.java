/*
 * Callback base class whose event hooks are all empty, so subclasses override selectively.
 */
package app.api.model;

public abstract class ActionHandler {
    public void onStart(){ }
    public void onError(String value){ }
     public void onResult(String key, String values){  };
     public void onFinish(){ };
}
