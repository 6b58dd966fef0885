/*
 * A dialog with two wheels for building a plate prefix: the first lists the second text of every
 * TextPairBean the CarNumberProvider returns, the second lists letters. Setup starts in
 * onActivityCreated. There, initWheels creates the provider and hooks the first wheel's finished
 * selection to loadLettersFor, and loadAbbreviations reads the data on an IO thread and fills the
 * first wheel on the main thread. allCarNumbers, filled by that load, is what every later letter
 * lookup filters, so letters only load once the first load has finished. Confirm hands the two
 * selected texts, joined, to the listener and closes the dialog.
 */
package com.dalribex.ycx.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.bean.TextPairBean;
import com.dalribex.ycx.view.WheelView;
import com.dalribex.ycx.view.citypicker.db.CarNumberProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SelectCarNumberFragment extends DialogFragment implements View.OnClickListener {

    WheelView abbreviationWheel;
    WheelView letterWheel;
    TextView cancelView;
    TextView sureView;

    private CarNumberProvider provider;

    /**
     * Written on an IO thread by loadAbbreviations, then filtered by each loadLettersFor run; it
     * stays empty until the first load ends.
     */
    private ArrayList<TextPairBean> allCarNumbers = new ArrayList<>();
    /**
     * Replaced with the provider's result for each matching entry during loadLettersFor; the
     * letter wheel does not read it.
     */
    private ArrayList<TextPairBean> matchingCarNumbers = new ArrayList<>();
    /**
     * Fixed-size list from Arrays.asList; copyStrings gives the wheel a new ArrayList built from
     * it on every load.
     */
    private List<String> letters = Arrays.asList("A","B","C","D","E","F","G","H","I","J","K","L",
            "M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z");

    private OnCarNumberSelectedListener listener;


    public interface OnCarNumberSelectedListener {
        void onCarNumberSelected(String carNumber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are found here, but the wheels get no data until onActivityCreated runs
        // initWheels.
        View containerView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_select_car_number_pre, null);
        abbreviationWheel = (WheelView) containerView.findViewById(R.id.wv_abbreviation);
        letterWheel = (WheelView) containerView.findViewById(R.id.wv_letter);
        cancelView = (TextView) containerView.findViewById(R.id.tv_cancel);
        sureView = (TextView) containerView.findViewById(R.id.tv_sure);

        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);

        return containerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getDialog().setCanceledOnTouchOutside(false);

        // Runs after the view exists and the fragment is attached, so getContext and both wheels
        // are available to initWheels.
        initWheels();
    }

    private void initWheels() {
        provider = new CarNumberProvider(getContext());
        // Only a finished selection reloads the letters; items passed while scrolling are ignored.
        abbreviationWheel.setOnSelectListener(new WheelView.OnWheelSelectListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                loadLettersFor(item);
            }

            @Override
            public void onSelecting(int selectedIndex, String item) {

            }
        });

        loadAbbreviations();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
        return 1;
    }

    private void loadAbbreviations() {
        Observable
                .create(new Observable.OnSubscribe<ArrayList<TextPairBean>>() {
                    @Override
                    public void call(Subscriber<? super ArrayList<TextPairBean>> subscriber) {
                        // Runs on the IO scheduler set below, keeping the provider query off the
                        // main thread; the whole list is kept in the field for later lookups.
                        allCarNumbers = provider.getAllCities();
                        subscriber.onNext(allCarNumbers);
                        subscriber.onCompleted();
                    }
                })
                .flatMap(new Func1<ArrayList<TextPairBean>, Observable<ArrayList<String>>>() {
                    @Override
                    public Observable<ArrayList<String>> call(ArrayList<TextPairBean> textPairBeen) {
                        // Turns the entries into their second texts in the same order, duplicates
                        // kept, so three entries give three wheel items.
                        return extractAbbreviations(textPairBeen);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<String>>() {
                    @Override
                    public void call(ArrayList<String> abbreviations) {
                        abbreviationWheel.setData(abbreviations);
                        abbreviationWheel.setDefault(0);

                        // loadLettersFor is called directly for the first item, so the letter
                        // wheel is filled without any user selection.
                        loadLettersFor(abbreviationWheel.getSelectedText());
                    }
                });
    }

    private void loadLettersFor(String abbreviation) {
        // Each entry of allCarNumbers whose second text equals the abbreviation causes one
        // emission down the chain. Its first text is passed to getCharactersByCityId, that result
        // is stored in matchingCarNumbers, and the chain then emits a new copy of the 26 letters.
        // No match leaves the letter wheel unchanged, one match fills it once, and two matches set
        // it twice with the same letters.
        Observable
                .just(abbreviation)
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(final String abbreviation) {
                        // Filter TextPairBeans with matching second text;
                        return Observable
                                .from(allCarNumbers)
                                .filter(new Func1<TextPairBean, Boolean>() {
                                    @Override
                                    public Boolean call(TextPairBean textPairBean) {
                                        // equals is called on the entry's text, so every entry
                                        // needs a non-null second text; a null abbreviation just
                                        // matches nothing.
                                        return textPairBean.getSecondText().equals(abbreviation);
                                    }
                                })
                                .flatMap(new Func1<TextPairBean, Observable<String>>() {
                                    @Override
                                    public Observable<String> call(TextPairBean textPairBean) {
                                        // Emit first text of matching TextPairBeans;
                                        return Observable.just(textPairBean.getFirstText());
                                    }
                                });

                    }
                })
                .flatMap(new Func1<String, Observable<ArrayList<TextPairBean>>>() {
                    @Override
                    public Observable<ArrayList<TextPairBean>> call(String letter) {
                        // Runs on the IO thread, since subscribeOn applies to the whole chain.
                        matchingCarNumbers = provider.getCharactersByCityId(letter);
                        return Observable.create(new Observable.OnSubscribe<ArrayList<TextPairBean>>() {
                            @Override
                            public void call(Subscriber<? super ArrayList<TextPairBean>> subscriber) {
                                subscriber.onNext(matchingCarNumbers);
                                subscriber.onCompleted();
                            }
                        });
                    }
                })
                .flatMap(new Func1<ArrayList<TextPairBean>, Observable<ArrayList<String>>>() {
                    @Override
                    public Observable<ArrayList<String>> call(ArrayList<TextPairBean> textPairBeen) {
                        // The provider result is dropped here; every emission becomes the full A
                        // to Z list.
                        return copyStrings(letters);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<String>>() {
                    @Override
                    public void call(ArrayList<String> letterItems) {
                        letterWheel.setData(letterItems);
                        // Each fill resets the letter wheel to its first item.
                        letterWheel.setDefault(0);
                    }
                });

    }

    /**
     * Collects the strings into a new mutable ArrayList in source order and emits it once, when
     * the source completes.
     */
    private Observable<ArrayList<String>> copyStrings(List<String> sources) {
        return Observable.from(sources)
                .collect(new Func0<ArrayList<String>>() {
                    @Override
                    public ArrayList<String> call() {
                        return new ArrayList<String>();
                    }
                }, new Action2<ArrayList<String>, String>() {
                    @Override
                    public void call(ArrayList<String> copies, String object) {
                        copies.add(object);
                    }
                });
    }

    private Observable<ArrayList<String>> extractAbbreviations(ArrayList<TextPairBean> carNumbers) {
        return Observable.from(carNumbers)
                .collect(new Func0<ArrayList<String>>() {
                    @Override
                    public ArrayList<String> call() {
                        return new ArrayList<String>();
                    }
                }, new Action2<ArrayList<String>, TextPairBean>() {
                    @Override
                    public void call(ArrayList<String> abbreviations, TextPairBean carNumber) {
                        abbreviations.add(carNumber.getSecondText());
                    }
                });
    }

    private String getSelectedPlate() {
        // Joins the two selected texts with nothing in between, so "X" and "B" give "XB".
        return abbreviationWheel.getSelectedText() + letterWheel.getSelectedText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // The listener must be set with setListener before confirm is tapped, as it is
                // called without a null check.
                listener.onCarNumberSelected(getSelectedPlate());
                dismiss();
                break;
        }
    }

    public void setListener(OnCarNumberSelectedListener listener) {
        this.listener = listener;
    }
}
