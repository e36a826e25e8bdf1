package com.example.misicapp;

import android.view.View;

import com.cmsc.cmmusic.common.CPManagerInterface;

/**
 * Starts the monthly subscription order from the handler's activity. The result goes to
 * CpMonthOrderCallback.
 */
class OpenCpMonthClickListener implements View.OnClickListener
{
    final BaoyueHandler baoyueHandler;

    OpenCpMonthClickListener(BaoyueHandler baoyuehandler)
    {
        baoyueHandler = baoyuehandler;
    }

    public void onClick(View view)
    {
        CPManagerInterface.openCPMonth(baoyueHandler.activity, "600927020000005061", "", new CpMonthOrderCallback(this));
    }

}
