package com.unity3d.scar.adapter.common;

import admeta.QueryInfoData;

import callbacks.AdLoadListener;

import java.util.concurrent.ConcurrentHashMap;

public abstract class i_2 implements f {
	public final d_2 d;

	public final ConcurrentHashMap b;
	public AdLoadListener a;
	public QueryInfoData c;

	public i_2(d_2 d) {
		// b is a ConcurrentHashMap so threads can share it; a and c stay null until assigned.
		this.b = new ConcurrentHashMap();
		this.d = d;
	}
}
