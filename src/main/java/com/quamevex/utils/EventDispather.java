/*
 * Delivers integer-ID events to listeners held in one shared instance. Registrations are staged in
 * a pending map and merged into the live map at the start of each dispatch. Unregistrations are
 * queued and applied after the delivery loop, so a listener can register or unregister from inside
 * onReceiveEvent without changing the live map while it is being iterated. Each listener is bound
 * to a single event ID.
 */
package com.quamevex.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class EventDispather {

	/**
	 * Live listeners, each mapped to the one event ID it receives; a later registration of the
	 * same listener replaces its ID when merged.
	 */
	private Map<EventListener , Integer>  m_listenerMap = new HashMap<EventListener, Integer>();
	
	private Map<EventListener , Integer> m_registerMap = new HashMap<EventListener, Integer>();
	
	private List<EventListener> m_unregisterList = new ArrayList<EventListener>();  
	
	protected EventDispather()
	{
	}
	
	private static EventDispather s_instance = null;
	
	private void addNewListener()
	{        
		m_listenerMap.putAll(m_registerMap);
		m_registerMap.clear();
	}
 
	public static EventDispather getInstance()
	{
		if (s_instance == null)
			s_instance = new EventDispather();
		return s_instance;
	}
 
	private boolean hasInvalidListener() {
		return !m_unregisterList.isEmpty();
	}

	private boolean hasNewListener() {
		return !m_registerMap.isEmpty();
	}

	private void removeInvalidListener() {
		Iterator<EventListener> _iterator = m_unregisterList.iterator();  
		while (_iterator.hasNext()) {  
			EventListener _eventListener = _iterator.next();  
			m_listenerMap.remove(_eventListener);  
			// Dropping it from the pending map as well cancels a registration made during the
			// current dispatch, after the merge.
			m_registerMap.remove(_eventListener);  
		}  
		m_unregisterList.clear();

		Log.e("Event","register map size:"+m_registerMap.size());
	}
	
	public void clearAllRegisterListener()
	{
		m_listenerMap.clear();
		m_registerMap.clear();
		m_unregisterList.clear();
	}

	public void dispatherMsg(int eventID, int wParam,Object pObj)
	{
		//判断有没有新的监听注册到
		if (hasNewListener())
			addNewListener();
		//判断是否为空
		if (m_listenerMap.isEmpty())
			return;
		//判断有无对应的事件监听
		if (!m_listenerMap.containsValue(eventID))
			return;
		
		for (EventListener listener : m_listenerMap.keySet())
		{
			if (listener==null)
				continue;

			// Integer.equals compares the boxed ID by value, so only listeners bound to eventID
			// are called; e.g. a listener registered with 3 is skipped on a dispatch of 4.
			if (!m_listenerMap.get(listener).equals(eventID))
				continue;

			listener.onReceiveEvent(eventID, wParam, pObj);
		}
		
		// Queued removals are applied only here, after delivery, so a listener unregistered before
		// this dispatch still receives it if its ID matches; the early returns above leave the
		// queue untouched.
		if (hasInvalidListener())
			removeInvalidListener();
	}

	//注册监听器
	public boolean registerListener(EventListener listener,int eventID )
	{
		if (listener == null)
			return false;
		
		try {
			// A pending unregister of this listener is dropped, so it cannot remove the new
			// registration.
			m_unregisterList.remove(listener);
			m_registerMap.put(listener,eventID);
			return true;
		} catch (Exception e) {
				e.printStackTrace();
				return false;
		}
	}

	public void unregisterListener(EventListener listener)
	{
		m_unregisterList.add(listener);    
	}
}
