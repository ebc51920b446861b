// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data binding annotation
// processor writes into each app, because this build runs no annotation processor. DataBindingUtil
// (androidx.databinding:databinding-runtime) looks layouts up through it; it merges the app's own
// mapper (first-commit com.evlevik.xgh.DataBinderMapperImpl), which adds the libraries' mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.evlevik.xgh.DataBinderMapperImpl());
    }
}
