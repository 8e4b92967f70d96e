/*
 * Keeps five LiveData holders, one per kind of server data. The getters hand out the mutable
 * holders themselves, so the same object serves the code that posts a value and the observers that
 * react to it. Each holder is final and created once, so an observer registered on it stays valid,
 * and it sees only the latest value.
 */
package com.rentano;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rentano.json.MResult;
import com.rentano.json.Pay;
import com.rentano.json.Service;
import com.rentano.json.tarifs.NResult;

import java.util.List;

/**
 * Holds what MainActivity posts from the server for its observers.
 */
public class UsrViewModel extends ViewModel {
    private final MutableLiveData<String[]> currentUsr = new MutableLiveData<>();
    private final MutableLiveData<List<Pay>> pays = new MutableLiveData<>();
    private final MutableLiveData<List<Service>> service = new MutableLiveData<>();
    private final MutableLiveData<List<NResult>> nextService = new MutableLiveData<>();
    private final MutableLiveData<List<MResult>> messages = new MutableLiveData<>();

    public MutableLiveData<String[]> getCurrentUsr() {
        return currentUsr;
    }

    public MutableLiveData<List<Pay>> getPays() {
        return pays;
    }

    public MutableLiveData<List<Service>> getService() {
        return service;
    }

    public MutableLiveData<List<NResult>> getNextService() {
        return nextService;
    }

    public MutableLiveData<List<MResult>> getMessages() {
        return messages;
    }
}
