package com.garlazo.iphone.controlcenter.alarm.utilities;

import com.garlazo.iphone.controlcenter.alarm.model.MyAppDetailsModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Gson's type token of the favourite-apps list stored under CC_FAV_APPS_LIST. */
public final class FavAppsListTypeToken extends TypeToken<List<MyAppDetailsModel>> {
}
