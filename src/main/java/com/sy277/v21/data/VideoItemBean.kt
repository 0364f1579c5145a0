package com.sy277.v21.data

class VideoItemBean
