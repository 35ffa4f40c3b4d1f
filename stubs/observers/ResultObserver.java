// Stand-in for the rate client's observer: an RxJava single observer that needs no subscription handling
package observers;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public interface ResultObserver<T> extends SingleObserver<T> {
    @Override
    default void onSubscribe(Disposable d) {
    }
}
