package com.selrira.views.transactionviews

object TransactionViewsHolder
