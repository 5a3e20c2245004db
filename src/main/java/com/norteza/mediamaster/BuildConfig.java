package com.norteza.mediamaster;

public final class BuildConfig 
{
    public final static boolean DEBUG = true;
}
