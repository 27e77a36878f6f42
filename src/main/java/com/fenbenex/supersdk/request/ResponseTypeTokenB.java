package com.fenbenex.supersdk.request;

import com.google.gson.reflect.TypeToken;
import com.fenbenex.supersdk.model.bean.ResponseData;

final class ResponseTypeTokenB extends TypeToken<ResponseData> {
}
