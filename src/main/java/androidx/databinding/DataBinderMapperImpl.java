package androidx.databinding;

/** Written here once: Android's data-binding compiler generates this mapper, which DataBindingUtil creates. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.torritor.roundtablepad.DataBinderMapperImpl());
    }
}
