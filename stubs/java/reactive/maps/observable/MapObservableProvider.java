// Stand-in for the third-party MapObservableProvider (RxJava 1 wrapper of SupportMapFragment.getMapAsync).
package reactive.maps.observable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class MapObservableProvider {

    private final ReplaySubject<GoogleMap> map = ReplaySubject.createWithSize(1);

    public MapObservableProvider(SupportMapFragment mapFragment) {
        mapFragment.getMapAsync(map::onNext);
    }

    public Observable<GoogleMap> getMap() {
        return map;
    }
}
