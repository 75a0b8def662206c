package com.selrira.views.transactionviews
