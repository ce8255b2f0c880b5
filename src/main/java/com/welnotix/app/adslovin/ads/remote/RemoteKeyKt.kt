package com.welnotix.app.adslovin.ads.remote
