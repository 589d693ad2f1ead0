// Stand-in for the maker's framework (stark.common.basic), which no registry serves: its background-task helper.
package stark.common.basic.utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs work off the main thread and hands each value it emits back on the main thread.
 */
public class RxUtil {

    public interface Callback<T> {
        /**
         * Runs on a background thread; emits its results through {@code emitter.onNext}.
         */
        void doBackground(ObservableEmitter<T> emitter);

        /**
         * Receives each emitted value on the main thread.
         */
        void accept(T t);
    }

    public static <T> void create(Callback<T> callback) {
        Observable.create(callback::doBackground)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::accept);
    }
}
