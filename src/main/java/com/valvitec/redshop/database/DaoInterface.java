package com.valvitec.redshop.database;

/**
 * Holds the result listeners of DaoUtils' asynchronous calls. Each stays null until a caller sets
 * it, and a null listener is simply not told.
 */
public class DaoInterface {
    public Interface.OnQuerySingleInterface onQuerySingleInterface;
    public Interface.OnQueryAllInterface onQueryAllInterface;
    public Interface.OnDeleteInterface onDeleteInterface;
    public Interface.OnIsertInterface onIsertInterface;
    public Interface.OnUpdateInterface onUpdateInterface;
}
