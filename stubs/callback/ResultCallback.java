// Stand-in for the maker's translation module, which no registry serves: the callback of its requests.
package callback;

import androidx.annotation.Nullable;

/**
 * Receives the outcome of a request: whether it succeeded, the error text when it did not, and the result.
 */
public interface ResultCallback<T> {

    void onResult(boolean success, String errInfo, @Nullable T ret);
}
