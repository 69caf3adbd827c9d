/*
 * Keeps one shared list of bank task entries in a lazily created singleton; update hands that
 * singleton to native code through ModelUtils, while commit and clear do nothing.
 */
package com.pririzo.model;

import android.util.Log;

import com.pririzo.interfaces.Model;
import com.pririzo.model.info.BankTaskInfo;

import java.util.ArrayList;

public class TaskModel implements Model {
	private static TaskModel mInstance;
	private TaskModel(){};
	
	public  ArrayList<BankTaskInfo> m_bankTaskList = new ArrayList<BankTaskInfo>() {};
	
	public static TaskModel getInstance() {
		if (mInstance == null) {
			mInstance = new TaskModel();
		}
		return mInstance;
	}
	@Override
	public void commit() {
	}

	@Override
	public void update() {
		// Passes mInstance, which is this object, since only getInstance can create a TaskModel.
		ModelUtils.JNI_UpdateTaskModel(mInstance);
	}
	
	/**
	 * Writes one YHDebug line per entry; an empty list writes nothing.
	 */
	public void log(){
		for(BankTaskInfo bankTaskInfo : m_bankTaskList){
			Log.i("YHDebug", "m_byteAwardID="+bankTaskInfo.m_byteAwardID
					+"-m_byteBankID="+bankTaskInfo.m_byteBankID
					+"-m_byteBankType="+bankTaskInfo.m_byteBankType
					+"-m_byteStepID="+bankTaskInfo.m_byteStepID
					+"-m_byteType="+bankTaskInfo.m_byteType
					+"-m_nCountdownTimes="+bankTaskInfo.m_nCountdownTimes);
		}
	}

	@Override
	public void clear() {
	}

}
