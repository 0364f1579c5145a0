package com.sy277.app1.model.main.recommend

class RecommendIndexVo
