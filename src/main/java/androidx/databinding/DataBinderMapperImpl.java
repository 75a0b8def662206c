package androidx.databinding;

// DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl; the
// data binding plugin would generate it. Hand-written here.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.selrira.DataBinderMapperImpl());
    }
}
