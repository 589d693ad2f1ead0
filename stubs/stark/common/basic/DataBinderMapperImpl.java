// Stand-in for the mapper of the maker's framework module stark.common.basic, which no registry serves.
package stark.common.basic;

/**
 * The mapper of the framework module. Its screens are not data-bound, so like the runtime's base adapters
 * module it owns no layouts.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
