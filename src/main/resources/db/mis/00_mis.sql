-- The warehouse SQL Server database of the mobile platform (the Mis_* procedures): its tables, and the orders it holds.
CREATE TABLE mis_dd (ddid VARCHAR(60), ysqid VARCHAR(60), cpid VARCHAR(60), flag VARCHAR(1));
CREATE TABLE mis_thmx (djh VARCHAR(60), jgid VARCHAR(30), gys VARCHAR(30), cpid VARCHAR(60), ch VARCHAR(60), sl INT, yy VARCHAR(2000), rq VARCHAR(20),
    zzdm VARCHAR(30), zk VARCHAR(60), dd VARCHAR(60), gysmc VARCHAR(240), wlbm VARCHAR(60), jg INT, sqr VARCHAR(30), ly VARCHAR(30), bz VARCHAR(2000));
CREATE TABLE mis_thhz (djh VARCHAR(60), jgid VARCHAR(30), gys VARCHAR(30), sl INT, je INT, rq VARCHAR(20), sqr VARCHAR(30), zzdm VARCHAR(30),
    zk VARCHAR(60), sm VARCHAR(2000), jb VARCHAR(10), clr VARCHAR(30), cjr VARCHAR(30));
CREATE TABLE mis_dh (shid INT, rkid INT, jgid VARCHAR(30), rq VARCHAR(20));
CREATE TABLE mis_dhmx (jgid VARCHAR(30), rq VARCHAR(20), ddid VARCHAR(60), cpid VARCHAR(60), jg INT, ysqid VARCHAR(60), gys VARCHAR(30),
    shid INT, rkid INT, ch VARCHAR(60));
CREATE TABLE mis_hh (djh VARCHAR(60), jgid VARCHAR(30), gys VARCHAR(30), cpid VARCHAR(60), hcch VARCHAR(60), hrch VARCHAR(60), yg VARCHAR(30), yy VARCHAR(2000));
CREATE SEQUENCE mis_dh_s START WITH 1;
-- the platform's orders: the phone order of the seeded purchase order PO11001
INSERT INTO mis_dd (ddid, ysqid, cpid, flag) VALUES ('EXT-11001', 'REQ-11001', 'MISP01', 'T');
