/*
 * Declares how RxJava disposables are registered against stop or destroy, and how they are
 * removed.
 */
package com.dalvetro.common.http;

import io.reactivex.disposables.Disposable;

public interface BaseHttpInterface {


	boolean addRxStop(Disposable disposable);

	boolean addRxDestroy(Disposable disposable);

	void remove(Disposable disposable);

}
