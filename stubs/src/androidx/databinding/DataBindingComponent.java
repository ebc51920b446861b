// Stand-in for the DataBindingComponent interface that the data binding annotation processor
// writes into each app, because this build runs no annotation processor. The app's layouts use
// no binding adapters that need a component instance, so the interface is empty, as the
// processor writes it then.
package androidx.databinding;

public interface DataBindingComponent {
}
