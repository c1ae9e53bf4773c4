package co.soldemex.thpro;

import android.util.SparseIntArray;

import h.l.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns the binding mappers to delegate to; this app adds only the library's base adapter
 * mapper.
 */
public class DataBinderMapperImpl extends a{

    static {
        new SparseIntArray(0);
    }

    @Override
    public List<a> a() {
        List<a> mappers = new ArrayList<>(1);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return mappers;
    }

}
